function [jq, di, yhat, a, b, c, mse] = JingQi(X, w, alpha, T)
% JingQi  Business-climate (jingqi) index of the indicators in the columns of
% X, one row a period, weighted by w (default all 1), and ES3's forecast of it
% T periods ahead (default 1) with smoothing constant alpha (default 0.3).
% jq: composite index, 100 times the weighted mean relative to the first period
% di: diffusion index, the percentage of the indicators that rose
% mse: mean squared error of ES3's one-period-ahead fit of jq
if nargin < 2, w = ones(1, size(X, 2)); end
if nargin < 3, alpha = 0.3; end
if nargin < 4, T = 1; end
jq = 100 * (X ./ X(1, :)) * w(:) / sum(w);
di = [NaN; 100 * mean(diff(X) > 0, 2)];
[yhat, ~, ~, ~, a, b, c] = ES3(jq, alpha, T);
mse = mean((jq(2:end) - a(1:end-1) - b(1:end-1) - c(1:end-1)).^2);
end
