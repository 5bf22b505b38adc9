// Stand-in for the Alibaba SDK's login session.
package com.alibaba.sdk.android.session.model;

public class Session {
    private final User user;

    public Session(User user) {
        this.user = user;
    }

    public String getUserId() {
        return user.id;
    }

    public User getUser() {
        return user;
    }
}
