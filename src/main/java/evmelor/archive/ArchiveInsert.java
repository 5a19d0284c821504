package evmelor.archive;

public class ArchiveInsert extends QueryExecutor {
}
