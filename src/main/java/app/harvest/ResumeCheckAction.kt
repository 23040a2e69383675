package app.harvest

suspend fun resumeCheckAction(viewModel: FormFragment) {
    // The customer chosen on the page; none sends the string "null".
    viewModel.formViewModel.submitRecord(
        cid = viewModel.pageViewModel.preselectedValueId.value.toString(),
        credentials = viewModel.exemptReporting
    )
}
