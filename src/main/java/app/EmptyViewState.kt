/*
 * A single shared ViewState instance that carries no data of its own.
 */
package app

object EmptyViewState : ViewState()
