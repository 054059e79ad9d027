function [yhat, s1, s2, s3, a, b, c] = ES3(y, alpha, T, n0, s10, s20, s30, t0)
% ES3  Brown's triple (cubic) exponential smoothing of the series y with
% smoothing constant alpha (default 0.3), forecasting T periods (default 1)
% from period t0 (default the last). The start values s10, s20 and s30 of the
% single, double and triple smoothing default to the mean of the first n0
% observations (default 3). Arguments given as text are read as numbers.
y = num(y);
y = y(:);
if nargin < 2, alpha = 0.3; else alpha = num(alpha); end
if nargin < 3, T = 1; else T = num(T); end
if nargin < 4, n0 = 3; else n0 = num(n0); end
if nargin < 5, s10 = mean(y(1:n0)); else s10 = num(s10); end
if nargin < 6, s20 = s10; else s20 = num(s20); end
if nargin < 7, s30 = s20; else s30 = num(s30); end
if nargin < 8, t0 = numel(y); else t0 = num(t0); end
% s(t) = alpha*x(t) + (1-alpha)*s(t-1), s(0) the start value
s1 = filter(alpha, [1 alpha-1], y, (1-alpha)*s10);
s2 = filter(alpha, [1 alpha-1], s1, (1-alpha)*s20);
s3 = filter(alpha, [1 alpha-1], s2, (1-alpha)*s30);
a = 3*s1 - 3*s2 + s3;
b = alpha/(2*(1-alpha)^2) * ((6-5*alpha)*s1 - 2*(5-4*alpha)*s2 + (4-3*alpha)*s3);
c = alpha^2/(2*(1-alpha)^2) * (s1 - 2*s2 + s3);
m = (1:T)';
yhat = a(t0) + b(t0)*m + c(t0)*m.^2;
end

function v = num(v)
if ischar(v), v = str2num(v); end
end
