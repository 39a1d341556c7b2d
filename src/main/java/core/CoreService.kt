package core

/**
 * The app's core service as the news list screen holds it. The screen keeps a lazily injected
 * reference and calls nothing on it, so nothing resolves it and no member is needed.
 */
interface CoreService
