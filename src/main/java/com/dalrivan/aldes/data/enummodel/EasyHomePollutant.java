/*
 * Three pollutant kinds, each holding string resource ids for a dialog title and its content. The
 * enum is marked for Parceler.
 */
package com.dalrivan.aldes.data.enummodel;

import com.dalrivan.aldes.R;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum EasyHomePollutant
{
    CO2(R.string.graph_easy_home_dialog_co2_title,
            R.string.graph_easy_home_dialog_co2_content),
    COV(R.string.graph_easy_home_dialog_cov_title,
            R.string.graph_easy_home_dialog_cov_content),
    HR(R.string.graph_easy_home_dialog_hr_title,
            R.string.graph_easy_home_dialog_hr_content);

    private int titleId;
    private int contentId;

    @ParcelConstructor
    EasyHomePollutant(int titleId, int contentId)
    {
        this.titleId = titleId;
        this.contentId = contentId;
    }

    public int getTitleId()
    {
        return titleId;
    }

    public int getContentId()
    {
        return contentId;
    }

    /**
     * Only the exact lowercase names match, so "CO2" returns null. A null name throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static EasyHomePollutant getByName(String name)
    {
        switch (name)
        {
            case "co2":
                return CO2;
            case "cov":
                return COV;
            case "hr":
                return HR;
        }

        return null;
    }
}
