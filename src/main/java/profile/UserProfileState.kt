package profile

/**
 * State holder of the user profile screen, bound in ProfileModule as a factory so every consumer
 * gets its own.
 */
class UserProfileState
