package unnamed;

public interface ResultLauncherProvider {
    /**
     * Registers a contract with its callback and returns the launcher for it.
     */
    ResultLauncher registerForActivityResult(ResultContract contract, ResultCallback listener);
}
