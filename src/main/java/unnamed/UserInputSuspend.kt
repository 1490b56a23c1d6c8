package unnamed

suspend fun userInputSuspend(coordinator: Coordinator, request: UserRequest) {
    // Passes the request on unchanged, tagged as user input.
    coordinator.dispatch(RequestKind.UserInput, request)
}
