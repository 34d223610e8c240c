/*
 * The user fields of the login reply, alongside the status fields inherited from BaseResponse. The
 * class has getters only and nothing here sets the fields, so their values come from whatever
 * parses the reply.
 */
package com.norvino.calligraphyroom.data;

/**
 * The signed-in teacher as the login reply gives it, next to its Result and Tip.
 */
public class UserInfo extends BaseResponse {
    private String id;
    private String name;
    private String sex;
    private String school;
    private String phone;
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getSchool() {
        return school;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
