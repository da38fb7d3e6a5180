/*
 * Models a weekly schedule as a flat Realm list of ProgramCommand entries, one per day and hour
 * slot, plus an optional name. resetProgram builds a full 7 × 24 list for one mode, setPrograms
 * copies a list into the existing one, and getDailyPrograms pulls out one day's entries. The
 * nested converter lets Parceler write the list by wrapping each command in its own Parcelable.
 */
package com.dalrivan.aldes.data.models.product.program;

import com.dalrivan.aldes.data.RealmListParcelConverter;

import io.realm.ProgramRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

@Parcel(value = Parcel.Serialization.FIELD, analyze = Program.class)
public class Program extends RealmObject implements ProgramRealmProxyInterface {

    String name;

    @ParcelPropertyConverter(RealmWeekPlanningParcelConverter.class)
    RealmList<ProgramCommand> weekPlanning;

    public Program() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Program(RealmList<ProgramCommand> weekPlanning) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$weekPlanning(weekPlanning);
    }

    public RealmList<ProgramCommand> getWeekPlanning() {
        return realmGet$weekPlanning();
    }

    /**
     * Requires weekPlanning to be non-null. Contents are replaced in place rather than swapping
     * the list, and passing the same list as programs leaves it empty because clear runs first.
     */
    public void setPrograms(RealmList<ProgramCommand> programs) {
        realmGet$weekPlanning().clear();
        realmGet$weekPlanning().addAll(programs);
    }

    /**
     * Keeps list order and returns an empty list when weekPlanning is null or no entry has that
     * day; after resetProgram, day 2 yields 24 commands, hours 0 to 23.
     */
    public List<ProgramCommand> getDailyPrograms(int day) {
        List<ProgramCommand> programs = new ArrayList<>();
        if (realmGet$weekPlanning() != null) {
            for (ProgramCommand program : realmGet$weekPlanning()) {
                if (program.realmGet$day() == day) programs.add(program);
            }
        }
        return programs;
    }

    /**
     * Produces 168 commands in day-major order, so the entry for day i, hour j sits at index i *
     * 24 + j; day 1, hour 3 is index 27. A null mode becomes OFF in the ProgramCommand
     * constructor, and the list is returned rather than stored.
     */
    public static RealmList<ProgramCommand> resetProgram(ProgramMode mode) {
        RealmList<ProgramCommand> newWeekPlanning = new RealmList<>();
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 24; j++) {
                ProgramCommand programCommand = new ProgramCommand(i, j, mode);
                newWeekPlanning.add(programCommand);
            }
        }
        return newWeekPlanning;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList<ProgramCommand> realmGet$weekPlanning() {
        return weekPlanning;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$weekPlanning(RealmList<ProgramCommand> weekPlanning) {
        this.weekPlanning = weekPlanning;
    }

    public static class RealmWeekPlanningParcelConverter extends RealmListParcelConverter<ProgramCommand> {

        @Override
        public void itemToParcel(ProgramCommand input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(ProgramCommand.class, input), 0);
        }

        @Override
        public ProgramCommand itemFromParcel(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(ProgramCommand.class.getClassLoader()));
        }
    }
}
