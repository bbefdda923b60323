/*
 * Clears the client's cookie store unless navigateOnInvalidCred is set, then reads the current
 * event inside a database transaction. It calls handleMatchedEvent when the stored actCode equals
 * the given one, and handleOtherEvent otherwise.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

private suspend fun WriterBasedJsonGenerator.handlePrireRoEvent(
	navigateOnInvalidCred: Boolean,
	client: WriterBasedJsonGenerator,
	actCode: String,
	onFailure: (Throwable, Int) -> Unit,
	onSuccess: (PrireRoEvent) -> Unit,
	apiEndpoint: String,
	cartId: String
) {
	if (!navigateOnInvalidCred) client.client().cookieStore.removeAll()

	// التحقق من الجلسة في نسخة محددة فقط
	if ("alphaapp" == "betaapp") {
		if (!client.checkSession(actCode, onFailure)) return
	}

	// قراءة الحدث الحالي داخل معاملة قاعدة البيانات
	val dataSource = client.descriptor()
	val event = runInTransaction(dataSource.database) { currentEvent(dataSource) }

	// A null event also takes this branch, because the safe call yields null, which never equals
	// the non-null actCode.
	if (actCode != event?.actCode) {
		client.handleOtherEvent(actCode, apiEndpoint, cartId, onSuccess, onFailure)
	} else {
		client.handleMatchedEvent(event, onSuccess, onFailure)
	}
}
