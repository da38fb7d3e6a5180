/*
 * Declares the Realm accessor pairs for a product record. It holds identity strings (MAC address,
 * serial number, reference and name), a postal address, one link per indicator type, an int filter
 * value and four Program links. Each persisted field has one getter and one setter, named with the
 * field after the $ sign.
 */
package io.realm;

import com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator;
import com.dalrivan.aldes.data.models.product.indicators.InspirAirIndicator;
import com.dalrivan.aldes.data.models.product.indicators.TFlowIndicator;
import com.dalrivan.aldes.data.models.product.indicators.TOneIndicator;
import com.dalrivan.aldes.data.models.product.program.Program;

public interface ProductRealmProxyInterface {
    public String realmGet$macAddress();
    public void realmSet$macAddress(String value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
    public String realmGet$productRef();
    public void realmSet$productRef(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    /**
     * Four indicator links follow, one per indicator class, and each points to a separate Realm
     * object of that class.
     */
    public InspirAirIndicator realmGet$inspirAirIndicator();
    public void realmSet$inspirAirIndicator(InspirAirIndicator value);
    public TFlowIndicator realmGet$tFlowIndicator();
    public void realmSet$tFlowIndicator(TFlowIndicator value);
    public EasyHomeIndicator realmGet$easyHomeIndicator();
    public void realmSet$easyHomeIndicator(EasyHomeIndicator value);
    public TOneIndicator realmGet$tOneIndicator();
    public void realmSet$tOneIndicator(TOneIndicator value);
    public int realmGet$filterValue();
    public void realmSet$filterValue(int value);
    /**
     * The four Program slots are fixed fields, not a list. Each links to a Program whose week
     * planning is a RealmList of ProgramCommand.
     */
    public Program realmGet$program1();
    public void realmSet$program1(Program value);
    public Program realmGet$program2();
    public void realmSet$program2(Program value);
    public Program realmGet$program3();
    public void realmSet$program3(Program value);
    public Program realmGet$program4();
    public void realmSet$program4(Program value);
}
