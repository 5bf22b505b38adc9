/*
 * Plain holder for the reply to a login: an error code and message, plus a nested data object
 * carrying a token, the u value and user details. It has only getters and setters and does no
 * checks, so each field stays at its default, null or 0, until it is set.
 */
package com.app.gift.Entity;

/**
 * @description 登陆之后获取到的用户信息
 * @usage (Entity)
 */
public class LocalAccountDetails {

    /**
     * 0 until set; nothing in this class gives it a meaning.
     */
    private int error_code;
    private String error_message;

    private DataEntity data;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String token;
        private String u;

        /**
         * Null until set, so callers reading user details need to check getUserinfo first.
         */
        private UserinfoEntity userinfo;

        public void setToken(String token) {
            this.token = token;
        }

        public void setU(String u) {
            this.u = u;
        }

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        public String getToken() {
            return token;
        }

        public String getU() {
            return u;
        }

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        public static class UserinfoEntity {
            private String mobile;
            private String user_source;
            /**
             * Held as an int, 0 until set; nothing here limits it to 0 or 1.
             */
            private int is_set_pwd;
            private String name;

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setUser_source(String user_source) {
                this.user_source = user_source;
            }

            public void setIs_set_pwd(int is_set_pwd) {
                this.is_set_pwd = is_set_pwd;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getUser_source() {
                return user_source;
            }

            public int getIs_set_pwd() {
                return is_set_pwd;
            }

            public String getName() {
                return name;
            }
        }
    }
}
