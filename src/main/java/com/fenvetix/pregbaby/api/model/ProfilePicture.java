/*
 * Public-field data holder for a status, a status code and a payload. A Profile with a member id
 * and a photo can sit directly on the payload or one level down under profiles.
 */
package com.fenvetix.pregbaby.api.model;

public class ProfilePicture {
    public
    String status;

    public
    int statusCode;

    public
    Payload payload;

    public static class Payload {

        public
        Profile profile;

        public
        Profiles profiles;


        public static class Profiles {

            public
            Profile profile;
        }
    }

    public static class Profile {

        public
        String member_id;

        public
        String profile_photo;
    }
}
