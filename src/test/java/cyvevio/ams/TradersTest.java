/*
 * Checks the traders list as a new farmer sees it. It covers crops of farmers already seeded in
 * the backend, narrowed by crop, place and harvest month, then one crop's farmer details and the
 * interest button. The second test leaves the traders screen for the inventory straight away and
 * checks that the inventory still shows its empty card.
 */
package cyvevio.ams;

import static cyvevio.ams.App.pick;
import static cyvevio.ams.App.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Traders: every farmer's crops, their filters, a crop's farmer, and interest shown. */
@RunWith(RobolectricTestRunner.class)
public class TradersTest {
    @Before
    public void backend() {
        App.backendUp();
    }

    /** The stand-in's seeded farmer Lakshmi Devi grows Tomato at Kangeyam, harvested in 60 days. */
    @Test
    public void cropsOfOtherFarmersFilterToTheFarmerAndInterestIsStored() {
        MainActivity main = App.newFarmer();
        App.drawer(main, R.id.nav_traders);
        ListView list = main.findViewById(R.id.alltraders);
        // At least two crops are required before filtering, so the filter has something to narrow.
        App.until("the crops on offer", () -> list.getCount() >= 2);
        pick(main, R.id.selcropname, "Tomato");
        pick(main, R.id.sellocation, "Kangeyam");
        // The month is the full English month name and the year of the date 60 days ahead, the
        // seeded tomato's harvest date.
        pick(main, R.id.selmonth, LocalDate.now().plusDays(60).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
        App.click(main, R.id.search);
        // getCount checks the adapter, and getChildCount checks that the row is laid out, because
        // getChildAt(0) reads it next.
        App.until("the tomato of Kangeyam", () -> list.getCount() == 1 && list.getChildCount() == 1);
        View crop = list.getChildAt(0);
        assertEquals("Tomato", field(crop, R.id.cropname));
        // Seeded 30 days back and harvested 60 days ahead, both written by InventoryTest.day.
        assertEquals(InventoryTest.day(-30), field(crop, R.id.txseedingdate2));
        assertEquals(InventoryTest.day(60), field(crop, R.id.txharvestdate2));
        assertEquals("50 Cent", field(crop, R.id.txquantity2));

        crop.findViewById(R.id.viewdetails).performClick();
        tradersview view = App.open(tradersview.class, App.started(tradersview.class));
        App.until("the farmer", () -> text(view, R.id.traname2).equals("Lakshmi Devi"));
        assertEquals("9000000002", text(view, R.id.tracontact2));
        assertEquals("Kangeyam", text(view, R.id.tralocation2));

        crop.findViewById(R.id.interest).performClick();
        App.until("the thanks", () -> "Thanks for Your Interest".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same crop is refused because the first interest was stored.
        crop.findViewById(R.id.interest).performClick();
        App.until("the stored interest", () -> "You have already shown interest in this crop".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingBeforeTheCropsArriveLeavesTheNextScreenWorking() {
        MainActivity main = App.newFarmer();
        App.drawer(main, R.id.nav_traders);
        // The inventory opens before the crop list can arrive, and its empty card must still show.
        InventoryTest.inventory(main);
        App.until("the inventory card", () -> main.findViewById(R.id.noitems).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the text of the view with the given id inside a list row.
     */
    static String field(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
