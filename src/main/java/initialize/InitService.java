package initialize;

/**
 * Held by InitPresenter; the init request itself goes through ApiManager.
 */
public final class InitService {
}
