// Stand-in for the Alibaba SDK's user.
package com.alibaba.sdk.android.session.model;

public class User {
    public String id;
    public String nick;
}
