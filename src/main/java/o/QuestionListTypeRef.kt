/*
 * Carries the generic List<Question> type for Jackson conversions.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListTypeRef : TypeReference<List<Question>>()
