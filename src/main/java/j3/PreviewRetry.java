package j3;

import actions.RetryAction;

/** The preview screen's retry of its failed config request. */
public interface PreviewRetry extends RetryAction {
}
