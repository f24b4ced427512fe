/*
 * Drives the card flow against the test server. It logs in, opens the card list, taps the first
 * card's row and builds the manage screen from the intent that tap started. The unbind there must
 * remove card c1 from the server's bankCards state. The manage screen's result is then handed back
 * to the list, which must reload without the card. The bankCards state is captured when the test
 * instance is built and written back after the test, so the unbind does not carry over into later
 * tests.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lx.bluecollar.page.card.BankCardListActivity;
import com.lx.bluecollar.page.card.CardManageActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Card management: a card's row of the card list opens it; unbinding removes the card. */
public class CardManageActivityTest extends AppTestCase {

    /**
     * Read once, when the test instance is built and before the test method runs, so it holds the
     * cards as they were before this test's unbind.
     */
    private final String boundCards = server.stateJson("bankCards");

    @After
    public void restoreCards() {
        server.setStateJson("bankCards", boundCards);
    }

    @Test
    public void unbindsTheCardOfTheRowAndTheListReloadsWithoutIt() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The card list needs a logged-in user, and the token the server issues for this phone is
        // the one whose cards include the one ending in 3445.
        app.setToken(server.issueToken("13800000001"));
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class,
                new Intent(app, BankCardListActivity.class)).setup().get();
        // Row 0 is only there to click once the list has shown the card, so the test waits for its
        // masked number first.
        waitFor("the card", () -> texts(list.getWindow().getDecorView(), new ArrayList<>()).contains("**** **** **** 3445"));
        RecyclerView cards = list.findViewById(R.id.cards_list_recyclerview);
        cards.getChildAt(0).findViewById(R.id.item_cards_list_card).performClick();
        // The row starts the manage screen for a result, and the request code is checked so the
        // same pair can be fed back to the list later.
        ShadowActivity.IntentForResult toManage = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(65, toManage.requestCode);

        // Building from the captured intent gives the manage screen exactly the extras the list
        // put in.
        CardManageActivity manage = Robolectric.buildActivity(CardManageActivity.class, toManage.intent).setup().get();
        List<String> shown = texts(manage.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains("工商银行") && shown.contains("**** **** **** 3445"));
        manage.findViewById(R.id.card_manage_unbind_btn).performClick();
        // The screen finishing is taken as the sign that the unbind reply came back.
        waitFor("the unbind", manage::isFinishing);
        assertFalse(server.stateJson("bankCards").contains("\"c1\""));

        // Robolectric does not pass results between separately built activities, so the manage
        // screen's code and intent are given to the list by hand; that delivery is what makes the
        // list reload.
        shadowOf(list).receiveResult(toManage.intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        waitFor("the list without it", () -> !texts(list.getWindow().getDecorView(), new ArrayList<>()).contains("**** **** **** 3445"));
    }
}
