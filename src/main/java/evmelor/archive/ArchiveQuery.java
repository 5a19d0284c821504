package evmelor.archive;

public class ArchiveQuery extends QueryExecutor {
}
