/*
 * Names three switch states, with Indeterminate for neither on nor off.
 */
package common.tristate

enum class SwitchState {
    On,
    Off,
    Indeterminate;
}
