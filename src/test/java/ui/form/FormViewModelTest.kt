/*
 * Uses a deer form served by the stub, filling and checking it the way the form page does and then
 * sending it for a customer; also covers digit limits, address answers and row binding.
 * validateForm returns the label of a failing question, or null when every question passes.
 * Answers are set on the form's question objects after formQuestions has been given a copy of the
 * list, which works because the copy holds the same objects. The last test inflates a real row
 * binding and binds it by question position, as the row holder does.
 */
package ui.form

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.harvest.FormFragment
import binding.ItemFormViewBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AddressField
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.FormResult
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startStubServer
import com.talderix.gooutdoors.workers.toHarvestRecordRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The deer form as the server serves it, filled as the form page fills it, checked, then sent for the customer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val stub = startStubServer(context)
    /**
     * The online config points the API clients at this test's stub before the service is built.
     */
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
    private val service = GameCheckService(context).apply {
        dataManager = this@FormViewModelTest.dataManager
        apiService = apiClientsOf(this@FormViewModelTest.dataManager)
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun theFormStopsAtTheRequiredQuestionLeftOpenAndIsSentOnceItIsAnswered() {
        // Form 101 comes from the stub; either !! fails the test if the configuration or its form
        // information is missing.
        val form = runBlocking { service.getFormConfiguration(101) }!!.formInformation!!
        val viewModel = FormViewModel(form, FormFragment()).apply {
            encryptionService = EncryptionService(context)
            // A copy of the list holding the same question objects, so answers set later on
            // form.formQuestions are seen by the view model.
            formQuestions.value = form.formQuestions.toMutableList()
        }
        // The date and the county (its code table's value id) answered, the sex not yet.
        form.formQuestions[0].answer = "12/10/2026"
        form.formQuestions[1].answer = "11"
        // With the third answer still missing, validation stops at that question and returns its
        // label.
        assertEquals("Sex", viewModel.validateForm())

        form.formQuestions[2].answer = "21"
        assertNull(viewModel.validateForm())
        // The request is filled for customer "1001" with no exempt-hunter credentials.
        val request = SaveHarvestRecordRequest().also { viewModel.fillHarvestRequest(it, "1001", null) }
        // The filled request is converted and sent; the !! in the next line fails the test on a
        // null state.
        val state = runBlocking { service.saveHarvestRecordAsync(request.toHarvestRecordRequest(), null, true) }
        assertEquals(FormResult.Success, state!!.status)
    }

    @Test
    fun aSignedNumberWithinTheDigitLimitIsAccepted() {
        val temperature = FormQuestion().apply {
            label = "Water temperature"
            alias = "WaterTemperature"
            qType = QuestionType.TextBoxNumeric
            maximumDigits = 2
            // "-12" is three characters but only two digits, so the minus sign does not count
            // toward maximumDigits = 2.
            answer = "-12"
        }
        val viewModel = FormViewModel(FormInformation(), FormFragment()).apply { formQuestions.value = mutableListOf(temperature) }
        assertNull(viewModel.validateForm())
    }

    @Test
    fun aZipCodeBeginningWithZeroIsKeptAndPassesTheCheck() {
        // Each field change receives the answer built so far and returns the new answer through
        // the callback, so the four calls add up to one address answer.
        var answer: String? = null
        // As the address row's fields hand over what is typed, one field at a time.
        listOf(AddressField.ADDRESS1 to "12 Main St", AddressField.CITY to "Rutland", AddressField.STATE to "VT", AddressField.ZIPCODE to "05701")
            .forEach { (field, text) -> AddressServiceHolder.addressChangedFunction(answer, text, field) { answer = it } }
        // The question is required, so an empty or unreadable address answer would fail
        // validation.
        val destination = FormQuestion().apply { label = "Destination"; qType = QuestionType.Address; isRequired = true; this.answer = answer }
        val viewModel = FormViewModel(FormInformation(), FormFragment()).apply { formQuestions.value = mutableListOf(destination) }
        assertNull(viewModel.validateForm())
        // The zip code is kept as text, so its leading zero survives the round trip through
        // fromJson.
        assertEquals("12 Main St, Rutland, VT, 05701", AddressServiceHolder.fromJson(answer).toString())
    }

    @Test
    fun eachQuestionRowShowsItsQuestionsLabel() {
        val form = runBlocking { service.getFormConfiguration(101) }!!.formInformation!!
        val viewModel = FormViewModel(form, FormFragment()).apply { formQuestions.value = form.formQuestions.toMutableList() }
        // The row is inflated through a context themed with AppTheme, which the plain test
        // Application does not supply.
        val row = DataBindingUtil.inflate<ItemFormViewBinding>(LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)), R.layout.item_form_view, null, false)
        // As the form's row holder binds a row: the view model and the question's position, then the pending bindings.
        row.boundViewModel = viewModel
        // Position 2 is the form's third question, the same one validation named earlier.
        row.boundQuestionType = 2
        row.dirtyFlags = row.dirtyFlags or 6L
        // Applies the pending bindings immediately, so the label can be read right after this
        // call.
        row.executePendingBindings()
        assertEquals("Sex", row.formQuestionLabel.text.toString())
    }
}
