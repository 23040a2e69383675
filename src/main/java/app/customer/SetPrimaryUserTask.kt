/*
 * Sets the customer whose id is held in retryCount as primary user through the biometric service,
 * then updates the web page; a cameraId above 1 goes through a dialog that can instead close the
 * biometric camera.
 */
package app.customer

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.services.AppDataManager

suspend fun WebPageFragment.setPrimaryUserTask(
    appAppDataManger : AppDataManager,
    cameraId : Int
) {
    val customer = appAppDataManger.getCustomerByID(retryCount)

    // With no matching customer, nothing happens.
    if (customer != null) {
        if(cameraId > 1){
            biometricService.showSetPrimaryUserDialog(
                customer,
                secondaryClickListener,
                this@setPrimaryUserTask,
                {
                    setPrimaryUserOnWebPage()
                },
                {
                    closeBiometricCamera()
                }
            )
        }else{
            biometricService.setPrimaryUser(
                customer,
                secondaryClickListener,
                this@setPrimaryUserTask
            ) {
                setPrimaryUserOnWebPage()
            }
        }
    }
}
