/*
 * Checks the reward ad calls from the scripts. After agreement an ad id loads at once; one play
 * clears the loaded state and sends three show callbacks; an empty id reports a failed load.
 * Without agreement, nothing loads or plays.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class RewardAdTest extends GameTestBase {
    @Test
    public void rewardAdLoadsPlaysOnceAndEmptyIdFails() {
        ChannelJobsTest.agree();
        assertEquals(1, GameApp.crateRewardAd("rv1"));
        // Index 0 is the init callback from agree.
        assertEquals("NativeAPIMrg.loadAdCallBack(true)", evals().get(1));
        assertTrue(GameApp.isLoaded());
        GameApp.playRewardAd();
        assertFalse(GameApp.isLoaded());
        GameApp.crateRewardAd("");
        assertEquals(List.of("NativeAPIMrg.showRewardAdCallBack(1)", "NativeAPIMrg.showRewardAdCallBack(4)",
                "NativeAPIMrg.showRewardAdCallBack(3)", "NativeAPIMrg.loadAdCallBack(false)"), evals().subList(2, 6));
        GameApp.playRewardAd();
        // Playing with nothing loaded sends nothing more.
        assertEquals(6, evals().size());
    }

    @Test
    public void withoutAnAdObjectNothingLoadsOrPlays() {
        assertEquals(0, GameApp.crateRewardAd("rv1"));
        GameApp.playRewardAd();
        assertFalse(GameApp.isLoaded());
        assertEquals(List.of(), evals());
    }
}
