package analytics.service;

/**
 * A message with no known fields: all it holds is kept as unknown fields.
 */
public final class Detail extends BaseMessage<Detail> {
}
