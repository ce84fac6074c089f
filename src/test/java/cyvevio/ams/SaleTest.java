/*
 * Adds a crop with ProduceTest's helpers, fills the sale form from home step by step, then checks
 * the Crop screen. Each field is filled before its next button is clicked, in the form's order:
 * farm, date, crop, description, quantity, actual amount, paid amount, submit.
 */
package cyvevio.ams;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a sale from home, and what the Crop screen then shows, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {
    @Before
    public void backend() {
        App.backendUp();
    }

    @Test
    public void saleFromHomeHarvestsTheCropAndCountsInCharts() {
        MainActivity main = ProduceTest.farmerWithFarm();
        ProduceTest.addCrop(main, "Vegetables", "Tomato");
        App.drawer(main, R.id.nav_home);
        ProduceTest.passStarted();
        App.click(main, R.id.bthomeaddsale);
        addsaledetails sale = App.open(addsaledetails.class, App.started(addsaledetails.class));
        App.select(sale.sellocation, "Green Acres");
        App.click(sale, R.id.btlocationnext);
        App.click(sale, R.id.btdatenext);
        // The list should hold only the tomato added to this farm.
        App.until("the farm's crops", () -> sale.listexpcropdetails.getCount() == 1);
        sale.listexpcropdetails.getAdapter().getView(0, null, sale.listexpcropdetails).findViewById(R.id.linercrop).performClick();
        App.type(sale, R.id.Description1, "First picking");
        App.click(sale, R.id.btdescriptionnext);
        App.type(sale, R.id.quantity1, "500");
        App.click(sale, R.id.btquantitynext);
        App.type(sale, R.id.edactualamount, "20000");
        App.click(sale, R.id.btactualnext);
        App.type(sale, R.id.edpaidamount, "15000");
        App.click(sale, R.id.btsubmit);
        App.started(MainActivity.class);

        produce crop = ProduceTest.cropScreen(main);
        // After the sale, newharvestgrid holds the crop and noitems shows for the empty new-crop
        // grid.
        App.until("the harvested tomato and the charts", () -> crop.newharvestgrid.getCount() == 1
                && crop.noitems.getVisibility() == View.VISIBLE && crop.chart.getData() != null && crop.cropbar.getData() != null);
        // Chart set 1 matches the 500 typed as quantity. cropbar sets 1 and 2 match the 15000
        // typed as paid, not the 20000 actual amount.
        assertEquals(500f, ProduceTest.bar(crop.chart, 1, 0), 0.01);
        assertEquals(15000f, ProduceTest.bar(crop.cropbar, 1, 0), 0.01);
        assertEquals(15000f, ProduceTest.bar(crop.cropbar, 2, 0), 0.01);
    }
}
