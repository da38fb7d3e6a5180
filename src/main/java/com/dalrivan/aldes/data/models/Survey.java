/*
 * Stores one questionnaire answer set: household counts of adults and kids plus twelve integer
 * fields named as indexes. Public getters and setters go through realmGet$/realmSet$ accessors so
 * a Realm proxy subclass can redirect them to storage. The no-argument constructor gives 1 adult
 * and zeros elsewhere. The nested Builder instead collects all fourteen values in its own fields
 * and passes them to a private constructor in one step, so its unset values stay at 0, adults
 * included.
 */
package com.dalrivan.aldes.data.models;

import io.realm.RealmObject;
import io.realm.SurveyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Survey extends RealmObject implements SurveyRealmProxyInterface {

    /**
     * Defaults to 1 through new Survey(), but to 0 through a Builder whose setAdults was never
     * called.
     */
    int adults;

    /**
     * Starts at 0 whichever way the Survey is made.
     */
    int kids;

    /**
     * None of the index fields is range-checked in this class; any int, including a negative one,
     * is stored exactly as given.
     */
    int dwellingIndex;

    int livingIndex;

    int areaIndex;

    int allergiesIndex;

    int headachesIndex;

    int impactOnHealthIndex;

    int improvingAirIndex;

    int systemIndex;

    int equipmentIndex;

    int interestIndex;

    int concernedIndex;

    int whyIndex;

    /**
     * Private, so outside code reaches it only through Builder.build. All fourteen parameters are
     * ints, so a swapped argument in build would still compile yet store answers in the wrong
     * fields; the order here and in build must stay identical.
     */
    private Survey(
            int adults,
            int kids,
            int dwellingIndex,
            int livingIndex,
            int areaIndex,
            int allergiesIndex,
            int headachesIndex,
            int impactOnHealthIndex,
            int improvingAirIndex,
            int systemIndex,
            int equipmentIndex,
            int interestIndex,
            int concernedIndex,
            int whyIndex) {
        // Values go through the realmSet$ accessors rather than plain field assignment, matching
        // how the rest of the class writes its state.
        realmSet$adults(adults);
        realmSet$kids(kids);
        realmSet$dwellingIndex(dwellingIndex);
        realmSet$livingIndex(livingIndex);
        realmSet$areaIndex(areaIndex);
        realmSet$allergiesIndex(allergiesIndex);
        realmSet$headachesIndex(headachesIndex);
        realmSet$impactOnHealthIndex(impactOnHealthIndex);
        realmSet$improvingAirIndex(improvingAirIndex);
        realmSet$systemIndex(systemIndex);
        realmSet$equipmentIndex(equipmentIndex);
        realmSet$interestIndex(interestIndex);
        realmSet$concernedIndex(concernedIndex);
        realmSet$whyIndex(whyIndex);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The no-argument path describes a household of one adult and no kids, with every index at 0.
     */
    public Survey() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Adults is the only non-zero default; the twelve index setters that follow all write 0.
        realmSet$adults(1);
        realmSet$kids(0);
        realmSet$livingIndex(0);
        realmSet$dwellingIndex(0);
        realmSet$areaIndex(0);
        realmSet$allergiesIndex(0);
        realmSet$headachesIndex(0);
        realmSet$impactOnHealthIndex(0);
        realmSet$improvingAirIndex(0);
        realmSet$systemIndex(0);
        realmSet$equipmentIndex(0);
        realmSet$interestIndex(0);
        realmSet$concernedIndex(0);
        realmSet$whyIndex(0);
    }

    /**
     * The public getters and setters are plain passthroughs to the realmGet$/realmSet$ accessors;
     * none of them validates or clamps its value.
     */
    public int getAdults() {
        return realmGet$adults();
    }

    /**
     * Accepts 0 or negative counts as well; nothing here enforces at least one adult.
     */
    public void setAdults(int adults) {
        realmSet$adults(adults);
    }

    public int getKids() {
        return realmGet$kids();
    }

    public void setKids(int kids) {
        realmSet$kids(kids);
    }

    public int getAllergiesIndex() {
        return realmGet$allergiesIndex();
    }

    public void setAllergiesIndex(int allergiesIndex) {
        realmSet$allergiesIndex(allergiesIndex);
    }

    public int getAreaIndex() {
        return realmGet$areaIndex();
    }

    public void setAreaIndex(int areaIndex) {
        realmSet$areaIndex(areaIndex);
    }

    public int getDwellingIndex() {
        return realmGet$dwellingIndex();
    }

    public void setDwellingIndex(int dwellingIndex) {
        realmSet$dwellingIndex(dwellingIndex);
    }

    public int getHeadachesIndex() {
        return realmGet$headachesIndex();
    }

    public void setHeadachesIndex(int headachesIndex) {
        realmSet$headachesIndex(headachesIndex);
    }

    public int getImpactOnHealthIndex() {
        return realmGet$impactOnHealthIndex();
    }

    public void setImpactOnHealthIndex(int impactOnHealthIndex) {
        realmSet$impactOnHealthIndex(impactOnHealthIndex);
    }

    public int getImprovingAirIndex() {
        return realmGet$improvingAirIndex();
    }

    public void setImprovingAirIndex(int improvingAirIndex) {
        realmSet$improvingAirIndex(improvingAirIndex);
    }

    public int getLivingIndex() {
        return realmGet$livingIndex();
    }

    public void setLivingIndex(int livingIndex) {
        realmSet$livingIndex(livingIndex);
    }

    public int getSystemIndex() {
        return realmGet$systemIndex();
    }

    public void setSystemIndex(int systemIndex) {
        realmSet$systemIndex(systemIndex);
    }

    public int getConcernedIndex() {
        return realmGet$concernedIndex();
    }

    public void setConcernedIndex(int concernedIndex) {
        realmSet$concernedIndex(concernedIndex);
    }

    public int getEquipmentIndex() {
        return realmGet$equipmentIndex();
    }

    public void setEquipmentIndex(int equipmentIndex) {
        realmSet$equipmentIndex(equipmentIndex);
    }

    public int getInterestIndex() {
        return realmGet$interestIndex();
    }

    public void setInterestIndex(int interestIndex) {
        realmSet$interestIndex(interestIndex);
    }

    public int getWhyIndex() {
        return realmGet$whyIndex();
    }

    public void setWhyIndex(int whyIndex) {
        realmSet$whyIndex(whyIndex);
    }

    /**
     * These realmGet$ overrides implement SurveyRealmProxyInterface; a proxy subclass replaces
     * them, which is why the public getters never read fields directly.
     */
    @Override
    public int realmGet$adults() {
        return adults;
    }

    @Override
    public int realmGet$allergiesIndex() {
        return allergiesIndex;
    }

    @Override
    public int realmGet$areaIndex() {
        return areaIndex;
    }

    @Override
    public int realmGet$concernedIndex() {
        return concernedIndex;
    }

    @Override
    public int realmGet$dwellingIndex() {
        return dwellingIndex;
    }

    @Override
    public int realmGet$equipmentIndex() {
        return equipmentIndex;
    }

    @Override
    public int realmGet$headachesIndex() {
        return headachesIndex;
    }

    @Override
    public int realmGet$impactOnHealthIndex() {
        return impactOnHealthIndex;
    }

    @Override
    public int realmGet$improvingAirIndex() {
        return improvingAirIndex;
    }

    @Override
    public int realmGet$interestIndex() {
        return interestIndex;
    }

    @Override
    public int realmGet$kids() {
        return kids;
    }

    @Override
    public int realmGet$livingIndex() {
        return livingIndex;
    }

    @Override
    public int realmGet$systemIndex() {
        return systemIndex;
    }

    @Override
    public int realmGet$whyIndex() {
        return whyIndex;
    }

    /**
     * Each realmSet$ writes exactly one field; the public setters and both constructors rely on
     * them, so a field added to Survey needs a matching accessor pair here.
     */
    @Override
    public void realmSet$adults(int adults) {
        this.adults = adults;
    }

    @Override
    public void realmSet$allergiesIndex(int allergiesIndex) {
        this.allergiesIndex = allergiesIndex;
    }

    @Override
    public void realmSet$areaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    @Override
    public void realmSet$concernedIndex(int concernedIndex) {
        this.concernedIndex = concernedIndex;
    }

    @Override
    public void realmSet$dwellingIndex(int dwellingIndex) {
        this.dwellingIndex = dwellingIndex;
    }

    @Override
    public void realmSet$equipmentIndex(int equipmentIndex) {
        this.equipmentIndex = equipmentIndex;
    }

    @Override
    public void realmSet$headachesIndex(int headachesIndex) {
        this.headachesIndex = headachesIndex;
    }

    @Override
    public void realmSet$impactOnHealthIndex(int impactOnHealthIndex) {
        this.impactOnHealthIndex = impactOnHealthIndex;
    }

    @Override
    public void realmSet$improvingAirIndex(int improvingAirIndex) {
        this.improvingAirIndex = improvingAirIndex;
    }

    @Override
    public void realmSet$interestIndex(int interestIndex) {
        this.interestIndex = interestIndex;
    }

    @Override
    public void realmSet$kids(int kids) {
        this.kids = kids;
    }

    @Override
    public void realmSet$livingIndex(int livingIndex) {
        this.livingIndex = livingIndex;
    }

    @Override
    public void realmSet$systemIndex(int systemIndex) {
        this.systemIndex = systemIndex;
    }

    @Override
    public void realmSet$whyIndex(int whyIndex) {
        this.whyIndex = whyIndex;
    }

    /**
     * Collects answers in its own fields before any Survey exists, then hands all of them to the
     * private constructor at once. Its fields start at Java's default 0, so it differs from new
     * Survey() for adults: an untouched Builder yields 0 adults, not 1.
     */
    public static final class Builder {
        private int mAdults;
        private int mKids;
        private int mDwellingIndex;
        private int mLivingIndex;
        private int mAreaIndex;
        private int mAllergiesIndex;
        private int mHeadachesIndex;
        private int mImpactOnHealthIndex;
        private int mImprovingAirIndex;
        private int mSystemIndex;
        private int mEquipmentIndex;
        private int mInterestIndex;
        private int mConcernedIndex;
        private int mWhyIndex;

        /**
         * Each setter stores one value and returns this so calls can be chained, e.g. new
         * Builder().setAdults(2).setKids(1).build() yields 2 adults, 1 kid and every index 0.
         */
        public Builder setAdults(int adults) {
            mAdults = adults;
            return this;
        }

        public Builder setKids(int kids) {
            mKids = kids;
            return this;
        }

        public Builder setDwellingIndex(int dwellingIndex) {
            mDwellingIndex = dwellingIndex;
            return this;
        }

        public Builder setLivingIndex(int livingIndex) {
            mLivingIndex = livingIndex;
            return this;
        }

        public Builder setAreaIndex(int areaIndex) {
            mAreaIndex = areaIndex;
            return this;
        }

        public Builder setAllergiesIndex(int allergiesIndex) {
            mAllergiesIndex = allergiesIndex;
            return this;
        }

        public Builder setHeadachesIndex(int headachesIndex) {
            mHeadachesIndex = headachesIndex;
            return this;
        }

        public Builder setImpactOnHealthIndex(int impactOnHealthIndex) {
            mImpactOnHealthIndex = impactOnHealthIndex;
            return this;
        }

        public Builder setImprovingAirIndex(int improvingAirIndex) {
            mImprovingAirIndex = improvingAirIndex;
            return this;
        }

        public Builder setSystemIndex(int systemIndex) {
            mSystemIndex = systemIndex;
            return this;
        }

        public Builder setEquipmentIndex(int equipmentIndex) {
            mEquipmentIndex = equipmentIndex;
            return this;
        }

        public Builder setInterestIndex(int interestIndex) {
            mInterestIndex = interestIndex;
            return this;
        }

        public Builder setConcernedIndex(int concernedIndex) {
            mConcernedIndex = concernedIndex;
            return this;
        }

        public Builder setWhyIndex(int whyIndex) {
            mWhyIndex = whyIndex;
            return this;
        }

        /**
         * Each call makes a new Survey from the current values, so one Builder can produce several
         * surveys, and later setter calls do not alter ones already built, since the ints are
         * copied.
         */
        public Survey build() {
            return new Survey(mAdults, mKids, mDwellingIndex, mLivingIndex, mAreaIndex, mAllergiesIndex, mHeadachesIndex, mImpactOnHealthIndex, mImprovingAirIndex, mSystemIndex, mEquipmentIndex, mInterestIndex, mConcernedIndex, mWhyIndex);
        }
    }
}
