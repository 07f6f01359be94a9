package cn.uc.gamesdk;

import android.app.Activity;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel's game and sign-in SDK, which is not served here. It reports to the one
 * registered listener: a login always succeeds with a new session id, exit reports the exit, and
 * logout stands for the user leaving the account in the SDK's own account screen.
 */
public class UCGameSdk {

    public interface Listener {
        void onLoginSucc(String sid);

        void onLoginFailed(String desc);

        void onExit();

        void onLogout();
    }

    private static final UCGameSdk sInstance = new UCGameSdk();

    private Listener mListener;

    public static UCGameSdk defaultSdk() {
        return sInstance;
    }

    public void registerListener(Listener listener) {
        mListener = listener;
    }

    public void login(Activity activity, Map<String, Object> params) {
        mListener.onLoginSucc(UUID.randomUUID().toString());
    }

    /**
     * Throws when no listener is registered yet: the SDK is not initialised.
     */
    public void exit(Activity activity, Map<String, Object> params) {
        if (mListener == null) {
            throw new IllegalStateException("UCGameSdk not initialised");
        }
        mListener.onExit();
    }

    public void logout() {
        if (mListener != null) {
            mListener.onLogout();
        }
    }
}
