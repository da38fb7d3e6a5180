/*
 * Declares Realm accessors for a named program whose week planning is a RealmList of
 * ProgramCommand entries.
 */
package io.realm;

import com.dalrivan.aldes.data.models.product.program.ProgramCommand;

public interface ProgramRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<ProgramCommand> realmGet$weekPlanning();
    public void realmSet$weekPlanning(RealmList<ProgramCommand> value);
}
