/*
 * Declares accessor pairs for ten properties that mix primitive long and int values, nullable
 * Double and String values and two Date bounds.
 */
package io.realm;

public interface TFlowIndicatorRealmProxyInterface {
    /**
     * The consumption values use long while heatingValue and fillingValue use int, so copying
     * between them needs care with widths.
     */
    public long realmGet$PACConsumption();
    public void realmSet$PACConsumption(long value);
    public int realmGet$heatingValue();
    public void realmSet$heatingValue(int value);
    public long realmGet$ventilationConsumption();
    public void realmSet$ventilationConsumption(long value);
    public long realmGet$electricalConsumption();
    public void realmSet$electricalConsumption(long value);
    public java.util.Date realmGet$startDate();
    public void realmSet$startDate(java.util.Date value);
    public java.util.Date realmGet$endDate();
    public void realmSet$endDate(java.util.Date value);
    /**
     * temperature and kWhPrice are boxed Double, so a getter may return null, and unboxing that
     * null throws NullPointerException.
     */
    public Double realmGet$temperature();
    public void realmSet$temperature(Double value);
    public Double realmGet$kWhPrice();
    public void realmSet$kWhPrice(Double value);
    public String realmGet$keyMode();
    public void realmSet$keyMode(String value);
    public int realmGet$fillingValue();
    public void realmSet$fillingValue(int value);
}
