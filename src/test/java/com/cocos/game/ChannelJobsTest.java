/*
 * Tests the channel and agreement work that the scripts start through GameApp: SDK init after
 * agreement or after a permission result, login and account switch, pay, role data, real-name
 * checks, channel settings, and the refuse and exit dialogs. Channel answers are injected through
 * the notifiers of Platform. Each test reads back what the scripts received, in order, so index 0
 * is the init callback whenever agree ran first.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.zlxiaomi.Platform;
import com.zlxiaomi.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ChannelJobsTest extends GameTestBase {
    /**
     * Role data for submitRoleData; its roleID, userLevel and isNewUser come back in the logged
     * line.
     */
    static final String ROLE = "{\"isNewUser\":true,\"serverID\":\"s1\",\"serverName\":\"S1\",\"roleName\":\"Hero\","
            + "\"roleID\":\"r1\",\"balance\":\"100\",\"vipLevel\":\"2\",\"userLevel\":\"30\",\"partyName\":\"P\","
            + "\"roleCreateTime\":\"1700000000\",\"partyId\":\"p1\",\"gameRoleGender\":\"m\",\"rolePower\":\"999\","
            + "\"partyRoleId\":\"1\",\"partyRoleName\":\"lead\",\"professionId\":\"3\",\"profession\":\"mage\",\"friendlist\":\"[]\"}";
    /**
     * Order data for pay; its orderID cp-1001 is what the unpaid answer names.
     */
    static final String ORDER = "{\"serverID\":\"s1\",\"serverName\":\"S1\",\"roleName\":\"Hero\",\"roleID\":\"r1\","
            + "\"roleCreateTime\":\"1700000000\",\"userLevel\":\"30\",\"vipLevel\":\"2\",\"balance\":\"100\",\"partyName\":\"P\","
            + "\"orderID\":\"cp-1001\",\"goodsName\":\"Gems\",\"count\":1,\"amount\":6,\"goodsID\":\"g1\","
            + "\"goodsdesc\":\"60 gems\",\"price\":6,\"extrasParams\":\"\"}";

    /** The scripts ask for the state, then the player agrees. */
    static void agree() {
        // initSdk comes first, as the scripts ask for the state, then agreement; idle runs
        // whatever agreement posted, so the init callback already heads the next evals list.
        GameApp.initSdk();
        GameApp.agreementBack(1);
        idle();
    }

    @Test
    public void agreementInitsSdksAndReportsToScripts() {
        // 0 before agreement, 1 once agreementBack(1) has run.
        assertEquals(0, GameApp.initSdk());
        GameApp.agreementBack(1);
        assertEquals(1, GameApp.initSdk());
        assertEquals(List.of("window.NativeAPIMrg.initSdCallBack(true)"), evals());
        assertTrue(logs("MiMoNewSdk").contains("mediation config init success"));
    }

    @Test
    public void permissionResultInitsChannelSdk() {
        // Request code 101 with the permission denied still brings channel init: initSdk reports 1
        // and the channel id becomes 15, the same value getChannelType gives.
        activity.onRequestPermissionsResult(101, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, GameApp.initSdk());
        assertEquals(15, activity.channelID);
    }

    @Test
    public void loginSwitchAndCancelReachScriptsWithTokenMaskedInLog() throws Exception {
        agree();
        GameApp.login("");
        String login = evals().get(1);
        assertTrue(login, login.matches("NativeAPIMrg\\.channeLoginSuccess\\(\"channeID=15\\|uid=\\w+\\|nickName=\\w+\\|token=\\w+\"\\)"));
        String logged = logs("AppActivity").get(logs("AppActivity").size() - 1);
        // The log line is the script string from channeID up to token=, with the token hidden: a
        // login with uid a and nickName b logs channeID=15|uid=a|nickName=b|token=***.
        assertEquals(login.substring(login.indexOf("channeID"), login.indexOf("token=")) + "token=***", logged);

        // A nickname holding quotes must reach the scripts escaped as \" inside the quoted
        // argument.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "say \"hi\"", "t2"));
        Platform.getInstance().getLoginNotifier().onCancel();
        List<String> evals = evals();
        // Index 0 is the init callback and 1 the first login, so the switch and the cancel follow
        // at 2 and 3.
        assertEquals("NativeAPIMrg.channeLoginSuccess(\"channeID=15|uid=u2|nickName=say \\\"hi\\\"|token=t2\")", evals.get(2));
        assertEquals("NativeAPIMrg.channeLoginSuccess(\"channeID=15|msgText=cancel\")", evals.get(3));
    }

    @Test
    public void payAnswersUnpaidNamingTheOrder() {
        agree();
        GameApp.pay(ORDER);
        List<String> evals = evals();
        assertEquals("NativeAPIMrg.payCallBack(false, \"\", \"cp-1001\", \"order cp-1001 not paid: no billing in this build\")",
                evals.get(evals.size() - 1));
    }

    @Test
    public void payResultFormsAndMissingKey() throws Exception {
        agree();
        // The third argument of onSuccess does not appear in the script call.
        Platform.getInstance().getPayNotifier().onSuccess("sdk-9", "cp-9", "x");
        Platform.getInstance().getPayNotifier().onCancel("cancelled");
        JSONObject noLevel = new JSONObject(ORDER);
        noLevel.remove("userLevel");
        // With userLevel missing, pay sends nothing to the scripts: the expected list ends at the
        // cancel.
        GameApp.pay(noLevel.toString());
        assertEquals(List.of("window.NativeAPIMrg.initSdCallBack(true)",
                "NativeAPIMrg.payCallBack(true, \"sdk-9\", \"cp-9\", \"\")",
                "NativeAPIMrg.payCallBack(false, \"\", \"cancelled\", \"\")"), evals());
    }

    @Test
    public void roleIsHandedToChannel() {
        // Runs without agreement; the role line is read from the tag User.
        GameApp.submitRoleData(ROLE);
        String logged = logs("User").get(0);
        assertTrue(logged, logged.contains("gameRoleID=r1") && logged.contains("gameUserLevel=30") && logged.endsWith("isCreate=true"));
    }

    @Test
    public void realNameForSignedInGuestAndEmptyAfterLogout() {
        agree();
        GameApp.login("");
        String login = evals().get(1);
        // The uid sits between uid= (4 characters) and |nickName.
        String uid = login.substring(login.indexOf("uid=") + 4, login.indexOf("|nickName"));
        GameApp.verifyRealName();
        activity.logOff();
        GameApp.verifyRealName();
        List<String> evals = evals();
        assertEquals("window.NativeAPIMrg.verifyRealCallBack(\"uid=" + uid + "|age=0|realName=false|resumeGame=true|other=guest\")",
                evals.get(2));
        // After logOff the answer is empty, the same as before any sign-in.
        assertEquals("window.NativeAPIMrg.verifyRealCallBack(\"\")", evals.get(3));
    }

    @Test
    public void channelInfoFromSettings() {
        assertEquals(15, GameApp.getChannelType());
        assertEquals("xiaomi", GameApp.getExtrasConfig("channelName"));
    }

    @Test
    public void refusedAgreementAndSecondBackKeyAskToExit() {
        GameApp.agreementBack(0);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(refused.isShowing());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back key is consumed and only shows a toast; the refused dialog stays the
        // latest one.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertSame(refused, ShadowAlertDialog.getLatestAlertDialog());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit != refused && exit.isShowing());

        // The click runs Sdk.exit, whose answer posts the game's save and System.exit: stop there.
        idle();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs one task only, so the tasks queued after it never run.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Sdk logged only the exit call.
        assertEquals(List.of("exit"), logs("Sdk"));
    }
}
