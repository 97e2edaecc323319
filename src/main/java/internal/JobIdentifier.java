package internal;

/**
 * Ids of the SDK's background jobs.
 */
public enum JobIdentifier {
    /**
     * Each job carries a fixed numeric id; new constants need distinct ids.
     */
    SYNC_JOB_MANAGER(1001);

    private final Integer id;

    JobIdentifier(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
