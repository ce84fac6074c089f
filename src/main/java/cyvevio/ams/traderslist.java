/*
 * Holds one listing's five text values (category, location, seeding date, harvest date, quantity),
 * set once in the constructor and read through getters. traders builds one per result row, and its
 * list adapter reads them to fill each row.
 */
package cyvevio.ams;

public class traderslist
{
    String category;
    String location;
    String seedinddate;
    String harvestdate;
    String quantity;
    public traderslist(String category,String location,String seedinddate,String harvestdate,String quantity)
    {
        this.category=category;
        this.location=location;
        this.seedinddate=seedinddate;
        this.harvestdate=harvestdate;
        this.quantity=quantity;
    }
    public String getcategory()
    {
        return category;
    }

    public String getlocation()
    {
        return location;
    }
    public String getseedinddate() {
        return seedinddate;
    }

    public String getharvestdate() {
        return harvestdate;
    }

    public String getquantity() {
        return quantity;
    }
}
