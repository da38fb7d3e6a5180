package com.dalrivan.aldes.ui.survey;

import com.dalrivan.aldes.data.models.Survey;
import com.dalrivan.aldes.utils.Constants;

final class SurveyResultFactory {

  private SurveyResultFactory() {
  }

  /**
   * Returns a pop-in index from 0 to 2, and the first matching rule wins. An allergies index other
   * than 1 gives 0, and a headaches index of 1 gives 0. An impact-on-health index of 1 or an
   * improving-air index of 2 gives 1. Anything else gives 2.
   */
  static int getAirResult(final Survey survey) {

    if (survey.getAllergiesIndex() != 1) {
      return 0;
    }

    if (survey.getHeadachesIndex() == 1) {
      return 0;
    }

    if (survey.getImpactOnHealthIndex() == 1) {
      return 1;
    }

    if (survey.getImprovingAirIndex() == 2) {
      return 1;
    }

    return 2;
  }

  /**
   * Sums one score per profile row of WEIGHT_MATRIX. For example, interest 2, concerned 1 and why
   * 1 read columns 1, 3 and 7. An answer of 0 adds nothing.
   */
  static int getWaterResult(final Survey survey) {

    //Calculation based on the weight matrix

    int[] results = {0, 0, 0};

    for (int i = 0; i < results.length; i++) {

      if (survey.getInterestIndex() > 0) {
        results[i] += Constants.WEIGHT_MATRIX[i][survey.getInterestIndex() - 1];
      }
      if (survey.getConcernedIndex() > 0) {
        results[i] += Constants.WEIGHT_MATRIX[i][survey.getConcernedIndex() + 2];
      }
      if (survey.getWhyIndex() != 0) {
        results[i] += Constants.WEIGHT_MATRIX[i][survey.getWhyIndex() + 6];
      }

    }
    //Find profile index

    int maxIndex;

    // Ties go to the lower index. Adding 3 maps the result to 3–5, after the air results.
    if (results[0] >= Math.max(results[1], results[2])) {
      maxIndex = 0;
    } else if (results[1] >= results[2]) {
      maxIndex = 1;
    } else {
      maxIndex = 2;
    }

    return maxIndex + 3;

  }

}
