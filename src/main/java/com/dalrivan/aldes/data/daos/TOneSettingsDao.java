/*
 * BaseDao's queries and single-transaction writes, for TOneSettings as named by the type argument.
 */
package com.dalrivan.aldes.data.daos;

import com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings;

public class TOneSettingsDao extends BaseDao<TOneSettings>
{
}
