/*
 * A Serializable id and name record with getters only, one per student of the team.
 */
package com.norvino.calligraphyroom.data.model;

import java.io.Serializable;

/**
 * A student of the team a homework was given to.
 */
public class HomeWorkTeam implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
