package evmelor.archive;

public class ArchiveSearch extends QueryExecutor {
}
