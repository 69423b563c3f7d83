/*
 * Opens the login screen with a plain intent that has no extras or flags; the caller shown here
 * passes an Activity.
 */
package com.valtatix.news.util;

import android.content.Context;
import android.content.Intent;

import com.valtatix.news.LoginActivity;

public class LoginNavigator {

    public static void openLogin(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
