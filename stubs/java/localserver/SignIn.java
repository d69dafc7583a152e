// Stand-in for the chat app's sign-in, which is not rebuilt: signs in one account of the local
// server's data by saving the login where CoreManager restores it.
package localserver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.ui.base.CoreManager;

public class SignIn {
    public static void signIn(Context context, Account account) {
        context.getSharedPreferences(CoreManager.LOGIN_PREFS, Context.MODE_PRIVATE).edit()
                .putString(CoreManager.KEY_SELF, JSON.toJSONString(account))
                .putString(CoreManager.KEY_ACCESS_TOKEN, account.accessToken)
                .commit();
    }
}
