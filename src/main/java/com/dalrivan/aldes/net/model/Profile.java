/*
 * Holds a user's account details and questionnaire answers as a Gson-mapped object, so each field
 * is read from or written to JSON under the key in its @SerializedName annotation. Instances come
 * either from Gson, through the public no-argument constructor and reflection on the fields, or
 * from the nested Builder. The Builder's setters collect values, and its two build methods pass
 * them by position to one of the two private constructors. build keeps every collected value,
 * while buildWithoutPersonalData drops the allergies and headache answers. The products list and
 * the needUpdate object are held by reference and are not copied anywhere in this class.
 */
package com.dalrivan.aldes.net.model;

import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.data.models.product.NewProduct;

import java.util.List;

/**
 * Fields have package access and are not final, so Gson can set them directly and the setters
 * below can replace them after construction. A Profile is therefore mutable, and any holder of a
 * reference sees later changes.
 */
public class Profile {

    /**
     * Gson matches keys case-sensitively, so these upper-case names must equal the JSON keys
     * exactly; the annotation string, not the field name, decides the key on the wire.
     */
    @SerializedName("EMAIL")
    String mEmail;
    @SerializedName("PASSWORD")
    String mPassword;
    @SerializedName("NAME")
    String mName;
    @SerializedName("FIRSTNAME")
    String mFirstName;
    @SerializedName("ADDRESS")
    String mAddress;
    @SerializedName("CITY")
    String mCity;
    @SerializedName("ZIPCODE")
    String mZipCode;
    @SerializedName("COUNTRY")
    String mCountry;
    /**
     * Primitive ints default to 0, so a response without FAMILY_NB_ADULT or FAMILY_NB_CHILD reads
     * back as 0 and cannot be told apart from an explicit zero. No range check is made, so
     * negative counts pass through unchanged.
     */
    @SerializedName("FAMILY_NB_ADULT")
    int mFamilyNbAdult;
    @SerializedName("FAMILY_NB_CHILD")
    int mFamilyNbChild;
    @SerializedName("LIVING_QUESTION")
    String mLivingQuestion;
    @SerializedName("DWELLING_QUESTION")
    String mDwellingQuestion;
    @SerializedName("AREA_QUESTION")
    String mAreaQuestion;
    @SerializedName("ALLERGIES_QUESTION")
    String mAllergiesQuestion;
    @SerializedName("HEADACHES_QUESTION")
    String mHeadacheQuestion;
    @SerializedName("IMPACT_QUESTION")
    String mImpactQuestion;
    @SerializedName("IMPROVING_QUESTION")
    String mImprovingQuestion;
    @SerializedName("SYSTEM_QUESTION")
    String mSystemQuestion;
    @SerializedName("EQUIPMENT_QUESTION")
    String mEquipmentQuestion;
    @SerializedName("INTEREST_QUESTION")
    String mInterestQuestion;
    @SerializedName("CONCERN_QUESTION")
    String mConcernQuestion;
    @SerializedName("WHY_QUESTION")
    String mWhyQuestion;
    @SerializedName("USER_PROFILE")
    String mUserProfile;
    /**
     * Boxed Boolean so it can be null: a Builder that never calls setPersonalData leaves it null,
     * and with Gson's default settings a null field is left out of the serialized JSON rather than
     * written as false. Profile itself has no getter or setter for this field.
     */
    @SerializedName("PERSONAL_DATA")
    Boolean mPersonalData;
    /**
     * Unlike the fields above, this key and needUpdate below are not upper-case; the list
     * reference is kept as given, so changes to the caller's list show up here.
     */
    @SerializedName("products")
    List<NewProduct> mProducts;
    /**
     * No constructor or setter in this class assigns needUpdate and the Builder has no field for
     * it, so it is null on built instances and only gets a value when Gson fills it from the
     * needUpdate key.
     */
    @SerializedName("needUpdate")
    NeedUpdate needUpdate;

    /**
     * Used by Gson when deserializing: every field starts at its default (null or 0) and keeps it
     * when the matching key is absent from the response.
     */
    public Profile() {
    }

    /**
     * Parameters are assigned one-to-one in declaration order; since most are Strings, a call that
     * swaps two of them still compiles, so build() must list its arguments in this exact order.
     */
    private Profile(String email, String password, String name, String firstName, String address, String city, String zipCode, String country, int familyNbAdult, int familyNbChild, String livingQuestion, String dwellingQuestion, String areaQuestion, String allergiesQuestion, String headacheQuestion, String impactQuestion, String improvingQuestion, String systemQuestion, String equipmentQuestion, String interestQuestion, String concernQuestion, String whyQuestion, String userProfile, Boolean personalData, List<NewProduct> products) {
        mEmail = email;
        mPassword = password;
        mName = name;
        mFirstName = firstName;
        mAddress = address;
        mCity = city;
        mZipCode = zipCode;
        mCountry = country;
        mFamilyNbAdult = familyNbAdult;
        mFamilyNbChild = familyNbChild;
        mLivingQuestion = livingQuestion;
        mDwellingQuestion = dwellingQuestion;
        mAreaQuestion = areaQuestion;
        mAllergiesQuestion = allergiesQuestion;
        mHeadacheQuestion = headacheQuestion;
        mImpactQuestion = impactQuestion;
        mImprovingQuestion = improvingQuestion;
        mSystemQuestion = systemQuestion;
        mEquipmentQuestion = equipmentQuestion;
        mInterestQuestion = interestQuestion;
        mConcernQuestion = concernQuestion;
        mWhyQuestion = whyQuestion;
        mUserProfile = userProfile;
        mPersonalData = personalData;
        mProducts = products;
    }

    // Same as the full constructor, but the allergies and headache answers are left empty
    private Profile(String email, String password, String name, String firstName, String address, String city, String zipCode, String country, int familyNbAdult, int familyNbChild, String livingQuestion, String dwellingQuestion, String areaQuestion, String impactQuestion, String improvingQuestion, String systemQuestion, String equipmentQuestion, String interestQuestion, String concernQuestion, String whyQuestion, String userProfile, Boolean personalDatas, List<NewProduct> products) {
        mEmail = email;
        mPassword = password;
        mName = name;
        mFirstName = firstName;
        mAddress = address;
        mCity = city;
        mZipCode = zipCode;
        mCountry = country;
        mFamilyNbAdult = familyNbAdult;
        mFamilyNbChild = familyNbChild;
        mLivingQuestion = livingQuestion;
        mDwellingQuestion = dwellingQuestion;
        mAreaQuestion = areaQuestion;
        // The explicit nulls make the omission visible; under Gson's default settings these two
        // keys are then absent from the JSON produced for this object.
        mAllergiesQuestion = null;
        mHeadacheQuestion = null;
        mImpactQuestion = impactQuestion;
        mImprovingQuestion = improvingQuestion;
        mSystemQuestion = systemQuestion;
        mEquipmentQuestion = equipmentQuestion;
        mInterestQuestion = interestQuestion;
        mConcernQuestion = concernQuestion;
        mWhyQuestion = whyQuestion;
        mUserProfile = userProfile;
        // The personal-data flag is still stored in this variant, so the Boolean passed to the
        // Builder survives buildWithoutPersonalData.
        mPersonalData = personalDatas;
        mProducts = products;
    }

    /**
     * Getters return the stored values as they are, with no defaults substituted, so callers must
     * handle null for any field the response or the Builder left unset.
     */
    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public int getFamilyNbAdult() {
        return mFamilyNbAdult;
    }

    public void setFamilyNbAdult(int familyNbAdult) {
        mFamilyNbAdult = familyNbAdult;
    }

    public int getFamilyNbChild() {
        return mFamilyNbChild;
    }

    public void setFamilyNbChild(int familyNbChild) {
        mFamilyNbChild = familyNbChild;
    }

    public String getLivingQuestion() {
        return mLivingQuestion;
    }

    public void setLivingQuestion(String livingQuestion) {
        mLivingQuestion = livingQuestion;
    }

    public String getDwellingQuestion() {
        return mDwellingQuestion;
    }

    public void setDwellingQuestion(String dwellingQuestion) {
        mDwellingQuestion = dwellingQuestion;
    }

    public String getAreaQuestion() {
        return mAreaQuestion;
    }

    public void setAreaQuestion(String areaQuestion) {
        mAreaQuestion = areaQuestion;
    }

    public String getAllergiesQuestion() {
        return mAllergiesQuestion;
    }

    public void setAllergiesQuestion(String allergiesQuestion) {
        mAllergiesQuestion = allergiesQuestion;
    }

    public String getHeadacheQuestion() {
        return mHeadacheQuestion;
    }

    public void setHeadacheQuestion(String headacheQuestion) {
        mHeadacheQuestion = headacheQuestion;
    }

    public String getImpactQuestion() {
        return mImpactQuestion;
    }

    public void setImpactQuestion(String impactQuestion) {
        mImpactQuestion = impactQuestion;
    }

    public String getImprovingQuestion() {
        return mImprovingQuestion;
    }

    public void setImprovingQuestion(String improvingQuestion) {
        mImprovingQuestion = improvingQuestion;
    }

    public String getSystemQuestion() {
        return mSystemQuestion;
    }

    public void setSystemQuestion(String systemQuestion) {
        mSystemQuestion = systemQuestion;
    }

    public String getEquipmentQuestion() {
        return mEquipmentQuestion;
    }

    public void setEquipmentQuestion(String equipmentQuestion) {
        mEquipmentQuestion = equipmentQuestion;
    }

    public String getInterestQuestion() {
        return mInterestQuestion;
    }

    public void setInterestQuestion(String interestQuestion) {
        mInterestQuestion = interestQuestion;
    }

    public String getConcernQuestion() {
        return mConcernQuestion;
    }

    public void setConcernQuestion(String concernQuestion) {
        mConcernQuestion = concernQuestion;
    }

    public String getWhyQuestion() {
        return mWhyQuestion;
    }

    public void setWhyQuestion(String whyQuestion) {
        mWhyQuestion = whyQuestion;
    }

    public String getUserProfile() {
        return mUserProfile;
    }

    public void setUserProfile(String userProfile) {
        mUserProfile = userProfile;
    }

    /**
     * Returns the same list instance that was stored, so adding or removing products through it
     * changes this Profile.
     */
    public List<NewProduct> getProducts() {
        return mProducts;
    }

    public void setProducts(List<NewProduct> products) {
        mProducts = products;
    }

    /**
     * Callers must null-check the result, since built instances never carry a value here and there
     * is no matching setter.
     */
    public NeedUpdate getNeedUpdate() {
        return needUpdate;
    }

    /**
     * Collects values through chained setters, each of which overwrites the previous value and
     * returns the same Builder; unset Strings stay null and unset counts stay 0. A Builder can be
     * reused: each build call makes a new Profile from the current values, and those profiles
     * share one products list reference.
     */
    public static class Builder {
        private String mEmail;
        private String mPassword;
        private String mName;
        private String mFirstName;
        private String mAddress;
        private String mCity;
        private String mZipCode;
        private String mCountry;
        private int mFamilyNbAdult;
        private int mFamilyNbChild;
        private String mLivingQuestion;
        private String mDwellingQuestion;
        private String mAreaQuestion;
        private String mAllergiesQuestion;
        private String mHeadacheQuestion;
        private String mImpactQuestion;
        private String mImprovingQuestion;
        private String mSystemQuestion;
        private String mEquipmentQuestion;
        private String mInterestQuestion;
        private String mConcernQuestion;
        private String mWhyQuestion;
        private String mUserProfile;
        private Boolean mPersonalData;
        private List<NewProduct> mProducts;

        public Builder setEmail(String email) {
            mEmail = email;
            return this;
        }

        public Builder setPassword(String password) {
            mPassword = password;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setFirstName(String firstName) {
            mFirstName = firstName;
            return this;
        }

        public Builder setAddress(String address) {
            mAddress = address;
            return this;
        }

        public Builder setCity(String city) {
            mCity = city;
            return this;
        }

        public Builder setZipCode(String zipCode) {
            mZipCode = zipCode;
            return this;
        }

        public Builder setCountry(String country) {
            mCountry = country;
            return this;
        }

        public Builder setFamilyNbAdult(int familyNbAdult) {
            mFamilyNbAdult = familyNbAdult;
            return this;
        }

        public Builder setFamilyNbChild(int familyNbChild) {
            mFamilyNbChild = familyNbChild;
            return this;
        }

        public Builder setLivingQuestion(String livingQuestion) {
            mLivingQuestion = livingQuestion;
            return this;
        }

        public Builder setDwellingQuestion(String dwellingQuestion) {
            mDwellingQuestion = dwellingQuestion;
            return this;
        }

        public Builder setAreaQuestion(String areaQuestion) {
            mAreaQuestion = areaQuestion;
            return this;
        }

        /**
         * This value and the headache answer below reach a Profile only through build();
         * buildWithoutPersonalData ignores both.
         */
        public Builder setAllergiesQuestion(String allergiesQuestion) {
            mAllergiesQuestion = allergiesQuestion;
            return this;
        }

        public Builder setHeadacheQuestion(String headacheQuestion) {
            mHeadacheQuestion = headacheQuestion;
            return this;
        }

        public Builder setImpactQuestion(String impactQuestion) {
            mImpactQuestion = impactQuestion;
            return this;
        }

        public Builder setImprovingQuestion(String improvingQuestion) {
            mImprovingQuestion = improvingQuestion;
            return this;
        }

        public Builder setSystemQuestion(String systemQuestion) {
            mSystemQuestion = systemQuestion;
            return this;
        }

        public Builder setEquipmentQuestion(String equipmentQuestion) {
            mEquipmentQuestion = equipmentQuestion;
            return this;
        }

        public Builder setInterestQuestion(String interestQuestion) {
            mInterestQuestion = interestQuestion;
            return this;
        }

        public Builder setConcernQuestion(String concernQuestion) {
            mConcernQuestion = concernQuestion;
            return this;
        }

        public Builder setWhyQuestion(String whyQuestion) {
            mWhyQuestion = whyQuestion;
            return this;
        }

        public Builder setUserProfile(String userProfile) {
            mUserProfile = userProfile;
            return this;
        }

        /**
         * The list is stored by reference and passed on unchanged, so the built Profile and the
         * caller share one list.
         */
        public Builder setProducts(List<NewProduct> products) {
            mProducts = products;
            return this;
        }

        /**
         * Passing null, or never calling this method, leaves the built Profile's PERSONAL_DATA
         * field null.
         */
        public Builder setPersonalData(Boolean personalDatas) {
            mPersonalData = personalDatas;
            return this;
        }

        /**
         * Passes all 25 collected values in the full constructor's parameter order, so every
         * answer set on the Builder reaches the Profile. For example, after
         * setAllergiesQuestion("x"), build() yields a Profile whose getAllergiesQuestion() returns
         * "x".
         */
        public Profile build() {
            return new Profile(mEmail, mPassword, mName, mFirstName, mAddress, mCity, mZipCode,
                    mCountry, mFamilyNbAdult, mFamilyNbChild, mLivingQuestion,
                    mDwellingQuestion, mAreaQuestion, mAllergiesQuestion,
                    mHeadacheQuestion, mImpactQuestion,
                    mImprovingQuestion, mSystemQuestion, mEquipmentQuestion,
                    mInterestQuestion, mConcernQuestion, mWhyQuestion,
                    mUserProfile, mPersonalData, mProducts);
        }

        /**
         * Selects the 23-argument constructor by leaving out the allergies and headache values.
         * After setAllergiesQuestion("x"), the result still returns null from
         * getAllergiesQuestion(). Every other value, including the personal-data flag and
         * products, is passed as in build().
         */
        public Profile buildWithoutPersonalData() {
            return new Profile(mEmail, mPassword, mName, mFirstName, mAddress, mCity, mZipCode,
                    mCountry, mFamilyNbAdult, mFamilyNbChild, mLivingQuestion,
                    mDwellingQuestion, mAreaQuestion, mImpactQuestion,
                    mImprovingQuestion, mSystemQuestion, mEquipmentQuestion,
                    mInterestQuestion, mConcernQuestion, mWhyQuestion,
                    mUserProfile, mPersonalData, mProducts);

        }
    }
}
