/*
 * Decrypts the id and requires it to parse as an Int, then fetches reservations using the
 * encrypted id. It stores the response under the parsed number. A failed decrypt, a non-numeric id
 * or a null response all give null.
 */
package app.worker.tasks

import com.talderix.gooutdoors.models.CustomerReservationResponse
import com.talderix.gooutdoors.models.CustomerReservationStorage
import com.talderix.gooutdoors.workers.APIWorker

class ReservationStorageLoader(
    val worker: APIWorker,
) {
    suspend operator fun invoke(encryptedId: String): CustomerReservationStorage? {
        var customerReservationStorage: CustomerReservationStorage? = null
        val cid = worker.cryptoService().decryptCid(encryptedId)
        if (cid != null) {
            val customerIdInt = cid.toIntOrNull()
            if (customerIdInt != null) {
                // The request still uses the encrypted id. The parsed Int serves only as the
                // storage's customer id.
                val reservationAsync =
                    worker.apiService().getReservationAsync(encryptedId).await() as CustomerReservationResponse?
                if (reservationAsync != null) {
                    customerReservationStorage =
                        CustomerReservationStorage(
                            customerIdInt,
                            reservationAsync.getCustomerReservations(),
                        )
                }
                // Both returns hand back the same variable, which stays null unless a response
                // arrived.
                return customerReservationStorage
            }
        }
        return customerReservationStorage
    }
}
