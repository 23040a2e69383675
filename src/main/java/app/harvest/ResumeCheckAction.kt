package app.harvest

import ui.form.HarvestUiState

suspend fun resumeCheckAction(viewModel: FormFragment) {
    // Casts the page state to HarvestUiState; any other state type throws ClassCastException.
    viewModel.formViewModel.submitRecord(
        customerId = (viewModel.pageViewModel.value as HarvestUiState).answers.current().toString(),
        exemptReporting = viewModel.exemptReporting
    )
}
