package tahiti.dao.directory;

/** Installs the entries a directory needs. */
public interface DirectoryInitializer {

	boolean install();

	boolean isInitialized();
}
