package com.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.dalrivan.aldes.data.models.User;
import com.dalrivan.aldes.net.model.Profile;

/**
 * Used to parse Profile model to data model User
 */
public class PersonalDataMapper {

    private final Resources mResources;

    /**
     * Constructor
     *
     * @param resources android resources
     */
    public PersonalDataMapper(@NonNull Resources resources) {
        mResources = resources;
    }

    /**
     * Transform Profile to User
     *
     * @param profile {@link Profile}
     * @return {@link User}
     */
    public User transform(Profile profile) {
        // Copies the fields into a new User one by one. profile must be non-null, because its
        // getters are called with no check, unlike ProductDataMapper.
        User user = new User();
        user.setName(profile.getName());
        user.setLastName(profile.getFirstName());
        user.setAddress(profile.getAddress());
        user.setCity(profile.getCity());
        user.setPostalCode(profile.getZipCode());

        return user;
    }
}
