/*
 * Orders name-and-field pairs by their Field values alone, using the fields' natural ordering.
 */
package o

import com.prirero.android.models.ActivationInfo

class FieldValueComparator : Comparator<Pair<String, ActivationInfo.Field>> {
    override fun compare(a: Pair<String, ActivationInfo.Field>, b: Pair<String, ActivationInfo.Field>): Int =
            compareValues(a.second, b.second)
}
