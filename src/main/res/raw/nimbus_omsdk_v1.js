/* Stand-in for the ad SDK measurement script. */
(function () {})();
