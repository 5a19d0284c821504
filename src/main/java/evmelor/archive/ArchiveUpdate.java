package evmelor.archive;

public class ArchiveUpdate extends QueryExecutor {
}
