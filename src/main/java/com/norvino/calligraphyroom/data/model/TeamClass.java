/*
 * Serializable class entry keyed by teamId, which also serves as its id, that hands out a per-team
 * background image name kept in BgImageStore.
 */
package com.norvino.calligraphyroom.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.norvino.calligraphyroom.manager.BgImageStore;

import java.io.Serializable;
import java.util.Random;

public class TeamClass extends IdentifiableItem implements Serializable{

	private Random random = new Random();
	
	private String teamId;// id
	private String teamName;// name

	/**
	 * Reads the name stored for this team id; when empty it stores a random one from "1" to "12",
	 * since nextInt(12) gives 0 to 11.
	 */
	public String getClassBgImgName(Context context) {
		String imgName = BgImageStore.getClassBgImg(context, getTeamId());
		if(TextUtils.isEmpty(imgName)){
			imgName = String.valueOf(random.nextInt(12) + 1);
			BgImageStore.putClassBgImg(context, getTeamId(), imgName);
		}
		return imgName;
	}
	
	/**
	 * Returns teamId, so the team id is this item's identity wherever IdentifiableItem ids are
	 * used.
	 */
	@Override
	public String getId() {
		return teamId;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	/**
	 * String conversion gives the team name, or null when unset.
	 */
	@Override
	public String toString() {
		return teamName;
	}

}
