package o

/**
 * Made by each NavDocViewModel when it is created, with that view model; its callers ask nothing
 * more of it.
 */
class NavDocBinder(val viewModel: NavDocViewModel<*>)
