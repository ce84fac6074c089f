/*
 * Drives the infrastructure screen of MainActivity from start to finish under Robolectric. Records
 * are entered through the add form, and the bar chart, the paged card, the type filter, the view
 * screen and the update and delete actions are then checked against them. Both tests reach the
 * screen through infrastructure, which waits for chart data, and add calls it too, so every read
 * happens after the chart has been filled.
 */
package cyvevio.ams;

import static cyvevio.ams.App.pick;
import static cyvevio.ams.App.text;
import static cyvevio.ams.InventoryTest.bars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Infrastructure: records added, their chart, the filter, view; the card's paging, update and delete. */
@RunWith(RobolectricTestRunner.class)
public class InfrastructureTest {
    /**
     * App.backendUp runs before every test, ahead of any screen the test opens.
     */
    @Before
    public void backend() {
        App.backendUp();
    }

    @Test
    public void addedRecordsShowInTheChartAndTheFilterAndView() {
        MainActivity main = InventoryTest.farmer("North", "South");
        // Three records over two types: Seed gets 1200 and 300, and Tool gets 800.
        add(main, "Seed", "Paddy seed", "North", "1200");
        add(main, "Tool", "Sprayer", "South", "800");
        add(main, "Seed", "Maize seed", "South", "300");
        infrastructure(main);
        // Each type keeps its own bar and the amounts of one type add up, so Seed is 1200 + 300 =
        // 1500.0 and Tool is 800.0. Types with no record still show 0.0, in this fixed order.
        App.until("the chart", () -> bars(main, R.id.infrabar1).equals("Fertilizer=0.0 Fodder=0.0 Seed=1500.0 Civil Work=0.0 "
                + "Irrigation=0.0 Tractor=0.0 Tool=800.0 Machines=0.0 Electronics=0.0 Electricals=0.0 Software=0.0"));

        // The card opens on the newest record, Maize seed, and each right arrow steps one record
        // older. Two steps reach Paddy seed, the first added, where the arrow is disabled.
        App.click(main, R.id.rightspl);
        App.until("the card on the second record", () -> text(main, R.id.infraname).equals("Sprayer"));
        App.click(main, R.id.rightspl);
        App.until("the card on the last record", () -> text(main, R.id.infraname).equals("Paddy seed"));
        assertFalse(main.findViewById(R.id.rightspl).isEnabled());
        Spinner types = main.findViewById(R.id.selinfratype);
        // Opening the search fills the type spinner with 4 entries, and its adapter is kept so a
        // rebuilt one can be told apart.
        App.click(main, R.id.infrasearch);
        App.until("the types", () -> types.getCount() == 4);
        Object first = types.getAdapter();
        // Closing and reopening the search must build a new adapter whose count is still 4, so
        // repeated openings do not pile up entries.
        App.click(main, R.id.infrasearch);
        App.click(main, R.id.infrasearch);
        App.until("the types again", () -> types.getAdapter() != first);
        assertEquals(4, types.getCount());
        // Filtering on Seed pages only the two seed records, newest first, and leaves out Sprayer.
        // The right arrow is enabled on the first and disabled on the last.
        pick(main, R.id.selinfratype, "Seed");
        App.click(main, R.id.infrago);
        App.until("the newest seed", () -> text(main, R.id.infraname).equals("Maize seed"));
        assertTrue(main.findViewById(R.id.rightspl).isEnabled());
        App.click(main, R.id.rightspl);
        App.until("the older seed", () -> text(main, R.id.infraname).equals("Paddy seed"));
        assertFalse(main.findViewById(R.id.rightspl).isEnabled());
        // Records added during the test carry today's date.
        assertEquals(InventoryTest.day(0), text(main, R.id.infradate));

        // The view button opens viewinfrastrucute for the record on the card, here Paddy seed,
        // whose description add built as "Paddy seed for North".
        App.click(main, R.id.invview3);
        viewinfrastrucute view = App.open(viewinfrastrucute.class, App.started(viewinfrastrucute.class));
        App.until("its location", () -> text(view, R.id.expinfrolocation1).equals("North"));
        assertEquals("Paddy seed for North", text(view, R.id.expinfrodescription1));
        assertEquals("Seed", text(view, R.id.expinfrotype1));
    }

    @Test
    public void cardPagesThenUpdateAndDeleteFollowInTheChart() {
        MainActivity main = InventoryTest.farmer("North");
        add(main, "Seed", "Paddy seed", "North", "1200");
        add(main, "Tool", "Sprayer", "North", "800");
        infrastructure(main);
        // With two records the card starts on the newer one, Sprayer.
        App.until("the newest record", () -> text(main, R.id.infraname).equals("Sprayer"));
        assertEquals("Tool", text(main, R.id.infratype));
        assertEquals(InventoryTest.day(0), text(main, R.id.infradate));
        App.click(main, R.id.rightspl);
        App.until("the older record", () -> text(main, R.id.infraname).equals("Paddy seed"));
        assertFalse(main.findViewById(R.id.rightspl).isEnabled());

        // Updates the record on the card, Paddy seed, changing only its amount from 1200 to 950.
        App.click(main, R.id.invupdate3);
        updateexpinfo form = App.open(updateexpinfo.class, App.started(updateexpinfo.class));
        App.until("the record's locations", () -> ((Spinner) form.findViewById(R.id.txsellocation1)).getCount() > 0);
        App.type(form, R.id.txamountinrs1, "950");
        App.click(form, R.id.submit);
        // Submitting the form starts MainActivity again. The fragment on screen is kept so
        // App.locating can be checked to report false for it after the drawer is used again.
        App.started(MainActivity.class);
        Object card = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        infrastructure(main);
        assertFalse(App.locating(main, card));
        // The Seed bar now holds the new amount alone, 950.0.
        App.until("the new amount in the chart", () -> bars(main, R.id.infrabar1).contains("Seed=950.0"));

        App.until("the newest record", () -> text(main, R.id.infraname).equals("Sprayer"));
        // Sprayer is deleted after confirming in the support dialog, so the Tool bar drops to 0.0
        // and only Paddy seed remains for the card.
        App.click(main, R.id.invdelete3);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.started(MainActivity.class);
        infrastructure(main);
        App.until("the chart without it", () -> bars(main, R.id.infrabar1).contains("Tool=0.0"));
        App.until("the record left", () -> text(main, R.id.infraname).equals("Paddy seed"));
    }

    /**
     * The screen is opened through the drawer each time. Waiting until the BarChart has data makes
     * later chart and card reads see the loaded records rather than an empty chart.
     */
    static void infrastructure(MainActivity main) {
        App.drawer(main, R.id.nav_infrastructure);
        App.until("the infrastructure chart", () -> ((BarChart) main.findViewById(R.id.infrabar1)).getData() != null);
    }

    /** Adds a record through the infrastructure screen's add button; its description is "NAME for FARM". */
    static void add(MainActivity main, String type, String name, String farm, String amount) {
        infrastructure(main);
        // The form is reached in two clicks, ibtinfraadd first and then infraadd.
        App.click(main, R.id.ibtinfraadd);
        App.click(main, R.id.infraadd);
        addinfrastructuredetails form = App.open(addinfrastructuredetails.class, App.started(addinfrastructuredetails.class));
        pick(form, R.id.infratype1, type);
        App.type(form, R.id.infraname1, name);
        App.type(form, R.id.infradescription1, name + " for " + farm);
        App.type(form, R.id.infraamount1, amount);
        pick(form, R.id.infralocation1, farm);
        App.click(form, R.id.submit);
        // Waiting for the form to finish keeps consecutive adds, and the reads after them, from
        // starting before the save.
        App.until("the record to be added", form::isFinishing);
    }
}
