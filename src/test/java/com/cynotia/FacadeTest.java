/*
 * Runs the script-facing calls once, in order, on a Robolectric application. It then checks the
 * wj_smo log for the messages that should record the values those calls were given.
 */
package com.cynotia;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cynotia.share.CrossPromotionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacadeTest {

    @Test
    public void scriptCallsAreAcceptedAndLogWhatTheyWereGiven() {
        Context context = RuntimeEnvironment.getApplication();
        AfLib lib = AfLib.getInstance().init("dev-key", null, context);
        lib.setAppId("id42");
        lib.setUserEmails(AfProperties.EmailsCryptType.SHA256, "player@example.com");
        lib.startTracking(context, "dev-key");
        AfUnityHelper.createConversionDataListener(context, "AppsFlyerObject");
        CrossPromotionHelper.trackAndOpenStore(context, "com.other.game", "spring");

        // Collects only the message text of entries logged under wj_smo, the tag Utils.i uses.
        List<String> logs = ShadowLog.getLogsForTag("wj_smo").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        // AfProperties.set logs "AfProperties set key=value", so this expects setAppId to store
        // the key appid.
        assertTrue(logs.contains("AfProperties set appid=id42"));
        assertTrue(logs.contains("createConversionDataListener p1=AppsFlyerObject"));
        assertTrue(logs.contains("trackAndOpenStore p1=com.other.game p2=spring"));
    }
}
